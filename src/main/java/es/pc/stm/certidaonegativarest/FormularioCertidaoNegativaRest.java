/*
 * Carries the certidao negativa request in both directions as JSON. The client sends the
 * registration type, the search keys (inscription, CPF, CNPJ or the six indicação fiscal parts),
 * the requester and the chosen purpose. The controller adds the registration it found, the
 * contribuinte's certificates, the validity flag and its messages. ehPesquisaDeCadastro decides
 * whether the form holds enough data to search for a registration.
 */
package es.pc.stm.certidaonegativarest;

import com.fasterxml.jackson.annotation.JsonProperty;

import es.brucutu.front.mensagem.EsMensagens;
import es.model.stm.types.TpCadastroStmType;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FormularioCertidaoNegativaRest {

	/**
	 * ehPesquisaDeCadastro requires this field; while it is null, no search key counts.
	 */
	private TpCadastroStmType tpCadastro;
	private Integer idCadastro;
	private Integer nrInscricaoMunicipal;
	private String cpf;
	private String cnpj;
	private String contribuinte;
	private String nmRequerente;
	private String cpfCnpjRequerente;
	private Integer idFinalidadeCertidao;
	private Integer idCertidao;
	/**
	 * READ_ONLY makes Jackson write this list in responses but ignore it in request bodies, so a
	 * client cannot supply certificates.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private List<CertidaoNegativaVORest> certidoesContribuinte;
	/**
	 * A Boolean, so it can be absent. The server test expects false after it loads a form from an
	 * empty body.
	 */
	private Boolean possuiCertidaoValidaNoPeriodo;
	/**
	 * The six indicação fiscal parts, held as strings. A single non-blank part is enough for
	 * ehPesquisaDeCadastro.
	 */
	private String distrito;
	private String zona;
	private String setor;
	private String quadra;
	private String lote;
	private String unidade;
	/**
	 * Starts non-null, so controllers can add messages without checking for null first.
	 */
	private EsMensagens esMensagens = new EsMensagens();

	public TpCadastroStmType getTpCadastro() {
		return tpCadastro;
	}

	public void setTpCadastro(TpCadastroStmType tpCadastro) {
		this.tpCadastro = tpCadastro;
	}

	public Integer getIdCadastro() {
		return idCadastro;
	}

	public void setIdCadastro(Integer idCadastro) {
		this.idCadastro = idCadastro;
	}

	public Integer getNrInscricaoMunicipal() {
		return nrInscricaoMunicipal;
	}

	public void setNrInscricaoMunicipal(Integer nrInscricaoMunicipal) {
		this.nrInscricaoMunicipal = nrInscricaoMunicipal;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getContribuinte() {
		return contribuinte;
	}

	public void setContribuinte(String contribuinte) {
		this.contribuinte = contribuinte;
	}

	public String getNmRequerente() {
		return nmRequerente;
	}

	public void setNmRequerente(String nmRequerente) {
		this.nmRequerente = nmRequerente;
	}

	public String getCpfCnpjRequerente() {
		return cpfCnpjRequerente;
	}

	public void setCpfCnpjRequerente(String cpfCnpjRequerente) {
		this.cpfCnpjRequerente = cpfCnpjRequerente;
	}

	public Integer getIdFinalidadeCertidao() {
		return idFinalidadeCertidao;
	}

	public void setIdFinalidadeCertidao(Integer idFinalidadeCertidao) {
		this.idFinalidadeCertidao = idFinalidadeCertidao;
	}

	public Integer getIdCertidao() {
		return idCertidao;
	}

	public void setIdCertidao(Integer idCertidao) {
		this.idCertidao = idCertidao;
	}

	public List<CertidaoNegativaVORest> getCertidoesContribuinte() {
		return certidoesContribuinte;
	}

	public void setCertidoesContribuinte(List<CertidaoNegativaVORest> certidoesContribuinte) {
		this.certidoesContribuinte = certidoesContribuinte;
	}

	public Boolean getPossuiCertidaoValidaNoPeriodo() {
		return possuiCertidaoValidaNoPeriodo;
	}

	public void setPossuiCertidaoValidaNoPeriodo(Boolean possuiCertidaoValidaNoPeriodo) {
		this.possuiCertidaoValidaNoPeriodo = possuiCertidaoValidaNoPeriodo;
	}

	public String getDistrito() {
		return distrito;
	}

	public void setDistrito(String distrito) {
		this.distrito = distrito;
	}

	public String getZona() {
		return zona;
	}

	public void setZona(String zona) {
		this.zona = zona;
	}

	public String getSetor() {
		return setor;
	}

	public void setSetor(String setor) {
		this.setor = setor;
	}

	public String getQuadra() {
		return quadra;
	}

	public void setQuadra(String quadra) {
		this.quadra = quadra;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	/**
	 * Example: tpCadastro EMPRESA_DO_MUNICIPIO with only zona "2" counts as a search. The same
	 * type with cpf "" and cnpj "  " and no inscription does not, because isAllBlank treats null,
	 * empty and whitespace as blank.
	 */
	public boolean ehPesquisaDeCadastro() {
		// com o tipo escolhido, pesquisa pela inscrição, pelo CPF, pelo CNPJ ou pela indicação fiscal (mesmo incompleta)
		return tpCadastro != null && (nrInscricaoMunicipal != null
				|| !StringUtils.isAllBlank(cpf, cnpj, distrito, zona, setor, quadra, lote, unidade));
	}
}
