package es.model.stm.model;

import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCertidaoType;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Substituto da biblioteca da empresa: certidão emitida (número por exercício, documento XHTML) e o cadastro a que
 * se refere, um dos seis tipos.
 */
@Entity
public class StmCertidaoModel {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idCertidao;

	private Integer nrCertidao;

	private Integer nrExercicioCertidao;

	@Enumerated(EnumType.STRING)
	private TpCertidaoType tpCertidao;

	private Date dtEmissaoCertidao;

	private Date dtValidadeCertidao;

	@ManyToOne
	@JoinColumn(name = "idFinalidadeCertidao")
	private StmFinalidadeCertidaoModel finalidadeCertidao;

	private String dsCertidao;

	private String nmRequerente;

	@ManyToOne
	@JoinColumn(name = "idOperador")
	private OperadorModel operador;

	@ManyToOne
	@JoinColumn(name = "idEmpresa")
	private StmEmpresaModel empresa;

	@ManyToOne
	@JoinColumn(name = "idEmpresaFora")
	private StmEmpresaForaModel empresaFora;

	@ManyToOne
	@JoinColumn(name = "idAutonomo")
	private StmAutonomoModel autonomo;

	@ManyToOne
	@JoinColumn(name = "idImovelUrbano")
	private StmImovelUrbanoModel imovelUrbano;

	@ManyToOne
	@JoinColumn(name = "idImovelRural")
	private StmImovelRuralModel imovelRural;

	@ManyToOne
	@JoinColumn(name = "codPessoa")
	private PessoaFisicaModel pessoaFisica;

	protected StmCertidaoModel() {
	}

	public StmCertidaoModel(IStmCadastro cadastro, TpCertidaoType tpCertidao, Integer nrCertidao,
			Integer nrExercicioCertidao, Date dtEmissaoCertidao, Date dtValidadeCertidao,
			StmFinalidadeCertidaoModel finalidadeCertidao, OperadorModel operador, String nmRequerente,
			String dsCertidao) {
		this.tpCertidao = tpCertidao;
		this.nrCertidao = nrCertidao;
		this.nrExercicioCertidao = nrExercicioCertidao;
		this.dtEmissaoCertidao = dtEmissaoCertidao;
		this.dtValidadeCertidao = dtValidadeCertidao;
		this.finalidadeCertidao = finalidadeCertidao;
		this.operador = operador;
		this.nmRequerente = nmRequerente;
		this.dsCertidao = dsCertidao;
		switch (cadastro.getTpCadastroStm()) {
		case IMOVEL_URBANO:
			imovelUrbano = (StmImovelUrbanoModel) cadastro;
			break;
		case IMOVEL_RURAL:
			imovelRural = (StmImovelRuralModel) cadastro;
			break;
		case EMPRESA_DO_MUNICIPIO:
			empresa = (StmEmpresaModel) cadastro;
			break;
		case EMPRESA_FORA:
			empresaFora = (StmEmpresaForaModel) cadastro;
			break;
		case PESSOA_FISICA:
			pessoaFisica = (PessoaFisicaModel) cadastro;
			break;
		case AUTONOMO:
			autonomo = (StmAutonomoModel) cadastro;
			break;
		}
	}

	public Integer getIdCertidao() {
		return idCertidao;
	}

	public Integer getNrCertidao() {
		return nrCertidao;
	}

	public Integer getNrExercicioCertidao() {
		return nrExercicioCertidao;
	}

	public TpCertidaoType getTpCertidao() {
		return tpCertidao;
	}

	public Date getDtEmissaoCertidao() {
		return dtEmissaoCertidao;
	}

	public Date getDtValidadeCertidao() {
		return dtValidadeCertidao;
	}

	public StmFinalidadeCertidaoModel getFinalidadeCertidao() {
		return finalidadeCertidao;
	}

	public String getDsCertidao() {
		return dsCertidao;
	}
}
