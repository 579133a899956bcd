/*
 * Carries the certificate screen's state both ways between client and controller. The client sends
 * the registration type, the inscription number or CPF/CNPJ and the chosen purpose;
 * carregarFormulario writes back the registration id, name and document it found and the
 * certificates already issued, and gerarNovaCertidao writes back the new certificate id. Errors
 * and notices travel in esMensagens, which the controller replaces at the start of each step.
 */
package es.pc.stm.certidaoinscricaomunicipalrest;

import com.fasterxml.jackson.annotation.JsonProperty;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.model.Arquivo;
import es.model.stm.types.TpCadastroStmType;

import java.util.List;

public class FormularioCertidaoInscricaoMunicipalRest {

	/**
	 * Filled by the controller after a successful search; gerarNovaCertidao refuses to issue a
	 * certificate while it is null.
	 */
	private Integer idCadastro;
	private TpCadastroStmType tpCadastro;
	/**
	 * Search key that, when set, takes precedence over cpfCnpj; after a search it holds the stored
	 * inscription number.
	 */
	private Integer nrInscricaoMunicipal;
	private String cpfCnpj;
	private String contribuinte;
	private Integer idFinalidadeCertidao;

	private List<OpcaoParaSelect> tpCadastroStmList;
	private List<OpcaoParaSelect> tpFinalidadeCertidaoList;
	/**
	 * Jackson writes this list into responses but ignores it in request bodies, so a client cannot
	 * supply the issued certificates.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private List<CertidaoInscricaoMunicipalVORest> certidoesContribuinte;
	
	private Integer idCertidao;
	private String dsCertidao;
	private Arquivo arquivo;
	/**
	 * Starts as an empty message set, so getEsMensagens is not null on a new form even before the
	 * controller sets its own.
	 */
	private EsMensagens esMensagens = new EsMensagens();

	public FormularioCertidaoInscricaoMunicipalRest() {
	}

	public TpCadastroStmType getTpCadastro() {
		return tpCadastro;
	}

	public void setTpCadastro(TpCadastroStmType tpCadastro) {
		this.tpCadastro = tpCadastro;
	}

	public Integer getNrInscricaoMunicipal() {
		return nrInscricaoMunicipal;
	}

	public void setNrInscricaoMunicipal(Integer nrInscricao) {
		this.nrInscricaoMunicipal = nrInscricao;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getContribuinte() {
		return contribuinte;
	}

	public void setContribuinte(String contribuinte) {
		this.contribuinte = contribuinte;
	}

	public Integer getIdFinalidadeCertidao() {
		return idFinalidadeCertidao;
	}

	public void setIdFinalidadeCertidao(Integer idFinalidadeCertidao) {
		this.idFinalidadeCertidao = idFinalidadeCertidao;
	}

	public List<OpcaoParaSelect> getTpCadastroStmList() {
		return tpCadastroStmList;
	}

	public void setTpCadastroStmList(List<OpcaoParaSelect> tpCadastroStmList) {
		this.tpCadastroStmList = tpCadastroStmList;
	}
	
	public List<OpcaoParaSelect> getTpFinalidadeCertidaoList() {
		return tpFinalidadeCertidaoList;
	}

	public void setTpFinalidadeCertidaoList(List<OpcaoParaSelect> tpFinalidadeCertidaoList) {
		this.tpFinalidadeCertidaoList = tpFinalidadeCertidaoList;
	}

	public List<CertidaoInscricaoMunicipalVORest> getCertidoesContribuinte() {
		return certidoesContribuinte;
	}

	public void setCertidoesContribuinte(List<CertidaoInscricaoMunicipalVORest> certidoesContribuinte) {
		this.certidoesContribuinte = certidoesContribuinte;
	}
	
	public Integer getIdCadastro() {
		return idCadastro;
	}

	public void setIdCadastro(Integer idCadastro) {
		this.idCadastro = idCadastro;
	}

	public Integer getIdCertidao() {
		return idCertidao;
	}

	public void setIdCertidao(Integer idCertidao) {
		this.idCertidao = idCertidao;
	}

	public String getDsCertidao() {
		return dsCertidao;
	}

	public void setDsCertidao(String dsCertidao) {
		this.dsCertidao = dsCertidao;
	}

	public Arquivo getArquivo() {
		return arquivo;
	}

	public void setArquivo(Arquivo arquivo) {
		this.arquivo = arquivo;
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	/**
	 * A whitespace-only CPF/CNPJ does not count: with cpfCnpj "  " and no inscription number this
	 * returns false, while an inscription number alone returns true.
	 */
	public boolean ehPesquisaDeCadastro() {
		// pesquisa pelo nr. de inscrição ou, sem ele, pelo CPF/CNPJ preenchido
		return nrInscricaoMunicipal != null || (cpfCnpj != null && !cpfCnpj.trim().isEmpty());
	}
}
