package json.stm.model.certidao;

/**
 * Substituto da biblioteca da empresa: o que os dois pedidos de certidão (inscrição municipal e negativa) enviam.
 */
public abstract class GerarCertidaoEnvioJson {

	private Integer tpCadastro;
	private Integer idCadastro;
	private Integer nrInscricaoMunicipal;
	private Integer idFinalidadeCertidao;
	private Integer idOperador;

	public Integer getTpCadastro() {
		return tpCadastro;
	}

	public void setTpCadastro(Integer tpCadastro) {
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

	public Integer getIdFinalidadeCertidao() {
		return idFinalidadeCertidao;
	}

	public void setIdFinalidadeCertidao(Integer idFinalidadeCertidao) {
		this.idFinalidadeCertidao = idFinalidadeCertidao;
	}

	public Integer getIdOperador() {
		return idOperador;
	}

	public void setIdOperador(Integer idOperador) {
		this.idOperador = idOperador;
	}
}
